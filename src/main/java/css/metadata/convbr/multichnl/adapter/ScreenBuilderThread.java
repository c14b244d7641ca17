/*
 * Named thread that calls the frame's launchGui and, after it returns, runs the dependency
 * manager's after-GUI startup dependencies, keeping that order.
 */
package css.metadata.convbr.multichnl.adapter;

import css.metadata.convbr.multichnl.view.MultichannelFrame;

class ScreenBuilderThread extends Thread {

	private final MultichannelFrame frame;
	private final MultichnlDependencyMgr depMgr;

	public ScreenBuilderThread(MultichannelFrame frame, MultichnlDependencyMgr depMgr) {
		super("ScreenBuilderThread");
		this.frame = frame;
		this.depMgr = depMgr;
	}

	@Override
	public void run() {
		frame.launchGui();
		depMgr.runStartupDependencies_AfterGUI();
	}
}
