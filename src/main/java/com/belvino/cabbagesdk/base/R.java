package com.belvino.cabbagesdk.base;

/**
 * @desc 定义SDK相关的资源ID引用
 *
 */
public final class R {
	
	public static final class drawable {
		public final static int cbg_btn_red=0x7f030001;
		public final static int cbg_sdk_cancel_btn=0x7f030002;
		public final static int cbg_sdk_confirm_btn=0x7f030003;
	}
	
	public static final class id {
		public final static int cbg_sdk_cancel=0x7f040002;
		public final static int cbg_sdk_confirm=0x7f040003;
		public final static int cbg_sdk_msg=0x7f040004;
	}
	
	public static final class layout {
		public final static int cbg_sdk_dialog=0x7f050002;
	}
	
	public static final class string {
		public final static int cbg_help=0x7f060001;
		public final static int cbg_quit=0x7f060002;
	}
	
	public static final class style {
		public final static int cbg_sdk_dialog=0x7f070000;
	}

}
