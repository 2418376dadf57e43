/*
 * Runs while the stage is faded out, after four users are chosen. Option 0 opens GameScreen2 and
 * any other value opens GameScreen; both get the menu's stage and asset loader.
 */
package game;

import core.Game;

class StartGameRunnable implements Runnable {
	final ButtonClickRunnable button;

	StartGameRunnable(ButtonClickRunnable button) {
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
