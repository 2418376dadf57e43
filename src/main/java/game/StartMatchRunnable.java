/*
 * Runs mid-fade after a CPU count is chosen. It picks the screen as StartGameRunnable does:
 * GameScreen2 for option 0, otherwise GameScreen, with the menu's stage and assets.
 */
package game;

import core.Game;

class StartMatchRunnable implements Runnable {
	final ButtonClickRunnable button;

	StartMatchRunnable(ButtonClickRunnable button) {
		this.button = button;
	}
		
	@Override
	public void run () {
			
	PanelOpenRunnable panel=button.touchListener.panel;
	MenuScreen menu=panel.menu;
	
	if(panel.option==0) {
		Game.app.setScreen(new GameScreen2(menu.stage,menu.assetLoader));
	}
	else {
		Game.app.setScreen(new GameScreen(menu.stage,menu.assetLoader));	
	}
	}

}
