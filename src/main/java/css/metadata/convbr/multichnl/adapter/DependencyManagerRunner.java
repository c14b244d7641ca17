package css.metadata.convbr.multichnl.adapter;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

/**
 * One runner is reused for every change. Each call queues its own parameters, so a later call
 * cannot overwrite an earlier one before it is handled.
 */
class DependencyManagerRunner implements Runnable {

    private final ConcurrentLinkedQueue<DependencyParameters> paramsQueue = new ConcurrentLinkedQueue<DependencyParameters>();

	private final MultichnlDependencyMgr manager;

	public DependencyManagerRunner(MultichnlDependencyMgr manager) {
		this.manager = manager;
	}
	
	/**
	 * Any changes to UI must be done in the AWT thread. If this is already called on the AWT
	 * thread, the change is handled immediately; otherwise it is handed off for running in
	 * the AWT thread.
	 * 
	 * @param name the name of the field the user changed 
	 * @param value the new value
	 * @param channelNum channel number of the field changed
	 * @param codeTableNum code table number for the field changed
	 */
	void handleDependenciesInAwtThread(String name, String value, int channelNum, int codeTableNum, 
			boolean isFromError, boolean isChangeFromWindowPopulation) {

		// Queue first, then dispatch. Each call adds one entry and triggers one run(), and each
		// run() polls one entry.
		setParameters(name, value, channelNum, codeTableNum, isFromError, isChangeFromWindowPopulation);
		
		if (SwingUtilities.isEventDispatchThread()) {
			// Entries are handled oldest first. An immediate run here handles the oldest entry,
			// which may belong to an earlier call still waiting in invokeLater.
			run();
		} else {
			SwingUtilities.invokeLater(this);
		}
	}

	private void setParameters(String name, String value, int channelNum, int codeTableNum, boolean isFromError, 
			boolean isChangeFromWindowPopulation) {
		paramsQueue.offer(new DependencyParameters(channelNum, codeTableNum, value, name, isFromError, isChangeFromWindowPopulation));
	}

	/**
	 * Overrides the runnable.run method to actually handle the changes.
	 */
	@Override
	public void run() {
		if (manager != null) {
			// poll() returns null only if the queue is empty.
			manager.handleFieldValueChanged(paramsQueue.poll());
		}
	}
}
