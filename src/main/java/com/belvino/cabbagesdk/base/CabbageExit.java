/*
 * Confirmation dialog for leaving the game. Its theme, layout and views are found by name at
 * runtime. Each button closes the dialog, then reports EXIT_FAIL or EXIT_SUCCESS to the given
 * listener.
 */
package com.belvino.cabbagesdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CabbageExit extends CabbageDialog {
	protected CabbageSDKListener callListener;
	private Context mContext;
	
	public CabbageExit(Context context, CabbageSDKListener callListener) {
		// If the style name is not found, the lookup returns 0, and that 0 is passed on as the
		// theme.
		super(context, ExitDialogRESFinder.getDialogId(context,"style","cbg_sdk_dialog"));
		this.callListener = callListener;
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ExitDialogRESFinder.getDialogId(context,"layout","cbg_sdk_dialog"));
		initView();
	}
	
	@Override
	public void onBackPressed() {
		// back key is ignored while the exit dialog is shown
	}
	
	private void initView(){
		// These views exist only after the setContentView call in onCreate. An unknown id gives
		// null, so the setText call would throw.
		TextView msg = findViewById(ExitDialogRESFinder.getDialogId(this.context,"id","cbg_sdk_msg"));
		msg.setText("您确定要离开游戏吗？");
		
		Button cancel = findViewById(ExitDialogRESFinder.getDialogId(this.context,"id","cbg_sdk_cancel"));
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
				// The callback has no null check, so a null listener throws when either button is
				// pressed.
				callListener.onCallBack("EXIT_FAIL", null);
			}
		});
		
		Button confirm = findViewById(ExitDialogRESFinder.getDialogId(this.context,"id","cbg_sdk_confirm"));
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
				callListener.onCallBack("EXIT_SUCCESS", null);
			}
		});
		
	}
	
}
