package com.wellebex.queue.v1.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.netbus.v1.config.DynamicConfigUtil;
import com.wellebex.netbus.v1.response.queue.QueueListRes;
import com.wellebex.queue.v1.listener.IQueueStatusChangeListener;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.switchbtn.ToggleButton;

/**
 * Row holder for the queue list. Status changes are reported through queueStatusChangeListener.
 */
public class QueueListViewHolder extends ViewHolderBase {

	private Context context;

	private TextView queueTvDocName;
	private TextView queueTvPatName;
	private TextView queueTvIsQue;
	private ToggleButton queueTbSwitch;
	private View queueLlswitch;
	private TextView queueTvCurNum;
	private TextView queueTvMyNum;
	private TextView queueTvBfoNum;
	private TextView queueTvOffName;
	private TextView queueTvOffLoc;
	private RoundedImageView queuePhotoImg;
	private View queueTvCurHint;

	private TextView queueTvOpenTxt;
	private TextView queueTvComplain;

	/**
	 * Defaults to true. Only an explicit "0" from the sys config turns it off.
	 */
	private boolean isComplaint = true;

	private IQueueStatusChangeListener queueStatusChangeListener;

	static {
		fixHelper.fixfunc(new int[]{2954, 2955, 2956});
	}

	/**
	 * Static accessor that lets the inner click listeners reach the private toggle.
	 */
	static ToggleButton access$1(QueueListViewHolder holder) {
		return holder.queueTbSwitch;
	}

	public QueueListViewHolder(Context context, IQueueStatusChangeListener queueStatusChangeListener) {
		this.context = context;
		this.queueStatusChangeListener = queueStatusChangeListener;
		// The null check comes first, so a missing config entry keeps the default instead of
		// throwing.
		String addComplaintFlag = DynamicConfigUtil.getSysConfig("register", "2", "isAddIllnessState");
		// Any value other than "0", including an empty one, leaves isComplaint true.
		if (addComplaintFlag != null && addComplaintFlag.equals("0")) {
			isComplaint = false;
		}
	}

	static Context access$3(QueueListViewHolder holder) {
		return holder.context;
	}

	static IQueueStatusChangeListener access$2(QueueListViewHolder holder) {
		return holder.queueStatusChangeListener;
	}

	@Override public native View createView(LayoutInflater inflater);

	@Override public native void showData(int position, Object itemData, View convertView);

	/**
	 * Typed overload next to the Object-taking override required by ViewHolderBase.
	 */
	public native void showData(int position, QueueListRes queueInfo, View swipeView);

}
