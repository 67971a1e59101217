package com.bp.activity;

/**
 * Runs after layout so the adapter gets the measured width; classifyVisible is set before the data
 * goes in.
 */
class LayoutReadyTask implements Runnable {

	LayoutReadyTask(ActMainActivityNoEmoji activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.classifyAdapter.setItemWidth(activity.classifyRecycler.getWidth());
		activity.classifyVisible = true;
		activity.classifyAdapter.setData(activity.classifies);
	}

	final ActMainActivityNoEmoji activity;
}
