package com.bp.activity;

/**
 * Runs after layout so the adapter gets the measured width, then hands it the classify list.
 */
class ClassifyLayoutReadyTask implements Runnable {

	ClassifyLayoutReadyTask(ActClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// getWidth is 0 before layout, which is why this runs after it.
		activity.adapter.setItemWidth(activity.recyclerView.getWidth());
		activity.adapter.setData(activity.classifyModels);
	}

	final ActClassifyActivity activity;
}
