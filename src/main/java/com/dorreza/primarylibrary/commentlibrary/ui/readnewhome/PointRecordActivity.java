/*
 * Shows a list of point records. onCreate optionally makes the status bar translucent, inflates
 * the layout, fills a vertical RecyclerView through RecPointAdapter with the list returned by
 * TestDataServer.getRecPointSampleData, and wires the back button to close the screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.RecPointAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.RecPointBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.testdataServer.TestDataServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  积分记录
 * */
public class PointRecordActivity extends BaseFragmentActivity implements View.OnClickListener{

	private ImageView recpoint_btn_back;
	private RecyclerView recpoint_recyclerView;
	private RecPointAdapter recPointAdapter;
	private List<RecPointBean> recPointBeans ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so older devices skip it. It is
		// added before super.onCreate and setContentView, so the window has it before any content
		// is laid out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rec_point);

		initViews();
		initClickListener();
	}

	private void initViews() {
		recpoint_btn_back = findViewById(R.id.recpoint_btn_back);
		recpoint_recyclerView = findViewById(R.id.recpoint_recyclerView);
		recPointBeans = new ArrayList<>();
		// The adapter receives this returned list, so every record shown comes from the sample
		// data source.
		recPointBeans = TestDataServer.getRecPointSampleData();
		// Without a layout manager a RecyclerView lays out no items; LinearLayoutManager gives a
		// single vertical column.
		recpoint_recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recPointAdapter = new RecPointAdapter(recPointBeans);
		recpoint_recyclerView.setAdapter(recPointAdapter);
	}
	private void initClickListener() {
		recpoint_btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, and it ends the
		// activity.
		if (v.getId() == R.id.recpoint_btn_back) {
			finish();
		}
	}
}
