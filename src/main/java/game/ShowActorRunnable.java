/*
 * Shows the panel image again once the rebuilt group has slid back into place.
 */
package game;

class ShowActorRunnable implements Runnable {
	final ButtonClickRunnable button;

	ShowActorRunnable(ButtonClickRunnable button) {
		this.button = button;
	}

	@Override
	public void run () {
			button.touchListener.panel.panelImage.setVisible(true);
	}

}
