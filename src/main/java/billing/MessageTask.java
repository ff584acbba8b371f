package billing;

import android.app.AlertDialog;

/**
 * Runs on the UI thread and shows a dialog with one button that closes it.
 */
class MessageTask implements Runnable {
	final BillingManager manager;
	private final String title;
	private final String message;
	private final String buttonName;

	MessageTask(BillingManager manager, String title, String message, String buttonName) {
		this.manager = manager;
		this.title = title;
		this.message = message;
		this.buttonName = buttonName;
	}

	@Override
	public void run() {
		// This must run on the UI thread. The null listener makes the button just dismiss the
		// dialog.
		new AlertDialog.Builder(manager.activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonName, null)
				.show();
	}
}
