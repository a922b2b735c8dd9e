/*
 * Forwards every action event it receives, unchanged, to CraneControl's
 * on_buttonHeberInc_actionPerformed handler.
 */
package quavalia.app.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Leitet das ActionEvent an die Klasse CraneControl weiter
 */

final class HeberIncButtonListener implements ActionListener {
	/**
	 * Receiver of all forwarded events, set once at construction.
	 */
	private CraneControl parent;

	HeberIncButtonListener (CraneControl parent) {
		this.parent = parent;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		parent.on_buttonHeberInc_actionPerformed(e);
	}
}
