/*
 * Binds one queue entry to a list row that shows the doctor, patient, office, location, called
 * number, own number, count ahead and a reminder switch. The constructor reads a system config
 * flag once to decide whether the complaint view shows. createView inflates the row, injects the
 * annotated views and routes taps on the switch line to the switch. showData fills the texts, sets
 * the switch from advanceNum and attaches a new click handler with that item's values. The static
 * access methods let the two click handler classes reach the switch, context and listener.
 */
package com.wellebex.queue.v1.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.annotation.ViewInjector;
import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import com.wellebex.netbus.v1.response.queue.QueueListRes;
import com.wellebex.queue.v1.listener.IQueueStatusChangeListener;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.switchbtn.ToggleButton;

public class QueueListViewHolder extends ViewHolderBase {

	private Context context;

	@InjectView
	private TextView queueTvDocName;
	@InjectView
	private TextView queueTvPatName;
	private TextView queueTvIsQue;
	@InjectView
	private ToggleButton queueTbSwitch;
	@InjectView
	private View queueLlswitch;
	@InjectView
	private TextView queueTvCurNum;
	@InjectView
	private TextView queueTvMyNum;
	@InjectView
	private TextView queueTvBfoNum;
	@InjectView
	private TextView queueTvOffName;
	@InjectView
	private TextView queueTvOffLoc;
	private RoundedImageView queuePhotoImg;
	private View queueTvCurHint;

	private TextView queueTvOpenTxt;
	@InjectView
	private TextView queueTvComplain;

	/**
	 * Defaults to true, so the complaint view shows unless the config value is exactly "0".
	 */
	private boolean isComplaint = true;

	private IQueueStatusChangeListener queueStatusChangeListener;

	static {
		fixHelper.fixfunc(new int[]{2954, 2955, 2956});
	}

	/**
	 * Lets the click handlers reach the switch; both handlers depend on it.
	 */
	static ToggleButton access$1(QueueListViewHolder holder) {
		return holder.queueTbSwitch;
	}

	public QueueListViewHolder(Context context, IQueueStatusChangeListener queueStatusChangeListener) {
		this.context = context;
		this.queueStatusChangeListener = queueStatusChangeListener;
		// A null result or any value other than "0" leaves isComplaint true.
		String addComplaintFlag = DynamicConfigUtil.getSysConfig("register", "2", "isAddIllnessState");
		if (addComplaintFlag != null && addComplaintFlag.equals("0")) {
			isComplaint = false;
		}
	}

	/**
	 * Supplies the Context that QueueListViewHolder$2 needs to build the settings dialog.
	 */
	static Context access$3(QueueListViewHolder holder) {
		return holder.context;
	}

	/**
	 * The listener both receives dialog results and clears settings in QueueListViewHolder$2.
	 */
	static IQueueStatusChangeListener access$2(QueueListViewHolder holder) {
		return holder.queueStatusChangeListener;
	}

	@Override public View createView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.item_queue_list, null);
		ViewInjector.inject(this, v);
		// Must come after inject, which is what sets queueTvComplain.
		queueTvComplain.setVisibility(isComplaint ? View.VISIBLE : View.GONE);
		// a tap anywhere on the switch's line works the switch
		queueLlswitch.setOnClickListener(new QueueListViewHolder$1(this));
		return v;
	}

	@Override public void showData(int position, Object itemData, View convertView) {
		// The generic entry point casts the item; an item of any other type throws
		// ClassCastException.
		showData(position, (QueueListRes) itemData, convertView);
	}

	public void showData(int position, QueueListRes queueInfo, View convertView) {
		queueTvDocName.setText(context.getString(R.string.queue_doc, queueInfo.docName));
		queueTvPatName.setText(context.getString(R.string.queue_pat, queueInfo.patName));
		queueTvOffName.setText(queueInfo.offName);
		queueTvOffLoc.setText(queueInfo.offLoc);
		queueTvCurNum.setText(context.getString(R.string.queue_cur, queueInfo.callNum));
		queueTvMyNum.setText(context.getString(R.string.queue_my_num, queueInfo.patQueNum));
		queueTvBfoNum.setText(context.getString(R.string.queue_before, queueInfo.differNum));
		// The "on" text embeds the current advanceNum, for example 3 is formatted into the remind
		// string.
		queueTbSwitch.setTextOn(context.getString(R.string.queue_remind_on, queueInfo.advanceNum));
		// Any advanceNum above zero counts as an active reminder; 0 or below shows the switch off.
		queueTbSwitch.setChecked(queueInfo.advanceNum > 0);
		// A new handler is attached on every bind because the row view may be reused for another
		// item; capturing this item's values keeps a reused row from acting on the previous queue.
		queueTbSwitch.setOnClickListener(new QueueListViewHolder$2(this, queueInfo.queId, queueInfo.callNum,
				queueInfo.differNum, queueInfo.patQueNum));
	}

}
