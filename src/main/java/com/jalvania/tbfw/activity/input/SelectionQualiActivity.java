/*
 * Shows the activity_selection_qualification layout and adds no behavior of its own; the layout is
 * set after the base class's onCreate runs.
 */
package com.jalvania.tbfw.activity.input;

import android.os.Bundle;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;

public class SelectionQualiActivity extends BaseActivity {
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_selection_qualification);

	}

}
