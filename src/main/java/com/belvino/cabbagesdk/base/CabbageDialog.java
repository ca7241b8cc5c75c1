/*
 * Dialog base that keeps its Context for subclasses and makes itself non-cancelable on creation,
 * so only code can close it.
 */
package com.belvino.cabbagesdk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CabbageDialog extends Dialog{

	protected Context context;

	public CabbageDialog(Context context,int theme){
		super(context,theme);
		this.context=context;
	}

    @Override  
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
