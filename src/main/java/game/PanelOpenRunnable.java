/*
 * Holds the context shared by the panel's touch runnables: the menu, the panel image, the
 * selection highlight, and the option that picks the game screen. When run, it shows the panel
 * image and attaches a TouchDownListener to the menu's player group.
 */
package game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class PanelOpenRunnable implements Runnable {
	final byte option;
	final Image panelImage;
	final Image highlight;
	final MenuScreen menu;

	PanelOpenRunnable(MenuScreen menu,Image panelImage,Image highlight,byte option) {
		this.menu=menu;
		this.panelImage = panelImage;
		this.highlight=highlight;
		this.option=option;
	}

	@Override
	public void run () {
			
			panelImage.setVisible(true);
			//add listener to containing group
			menu.playerGroup.addListener(new TouchDownListener(this));

	}

}
