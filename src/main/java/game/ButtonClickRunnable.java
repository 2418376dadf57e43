/*
 * Acts on a tap on a named player-panel actor, after TouchDownListener's press pulse ends. It
 * locks menu input and plays the click sound unless muted, then branches on the actor name.
 * "close" slides the panel off to the left and ends in ClosePanelRunnable. "user"N sets
 * Game.userCount to N+1: four users start the game directly, other counts slide the panel out and
 * rebuild it as the CPU panel. "cpu"N sets Game.cpuCount, fills Game.playerNames and
 * Game.playerIds, and starts the match. All results go into shared static fields of Game.
 */
package game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import core.Game;
import com.badlogic.gdx.math.Interpolation;

class ButtonClickRunnable implements Runnable {
	final TouchDownListener touchListener;
	final Actor actor;

	ButtonClickRunnable(TouchDownListener touchListener, Actor actor) {
		this.touchListener = touchListener;
		this.actor = actor;
	}

	@Override
	public void run () {
		//setting access variable to replace a long name
		PanelOpenRunnable panel=touchListener.panel;
		MenuScreen menu=panel.menu;
		
		// Blocks further taps while animations run; ClosePanelRunnable clears inputLocked after a
		// close.
		menu.inputLocked = true;
		menu.playerGroup.setTouchable(Touchable.disabled);
		if (!Game.soundOff){Game.clickSound.play();}//audio
		// actor.getName() is non-null here because TouchDownListener returns early for unnamed
		// actors.
		if ("close".equals(actor.getName())) {
			panel.panelImage.setVisible(false);
			menu.playerGroup.setTouchable(Touchable.disabled);
			menu.playerGroup.addAction(Actions.sequence(
					Actions.moveTo(-Game.width * Game.scale, 0, 0.5f, Interpolation.swingOut),
					Actions.run(new ClosePanelRunnable(this))
					));
		}
		else if(actor.getName().startsWith("user")) {
			// Maps user0..user3 to 1..4 users; any other "user" suffix leaves userCount as it was.
			if("user0".equals(actor.getName())) {
				Game.userCount=1;
			}
			else if("user1".equals(actor.getName())) {
				Game.userCount=2;
			}
			else if("user2".equals(actor.getName())) {
				Game.userCount=3;
			}
			else if("user3".equals(actor.getName())) {
				Game.userCount=4;
			}
			menu.playerGroup.setTouchable(Touchable.disabled);
			// Moves the highlight onto the chosen button; the height offset is zero, so it aligns
			// with the button's bottom.
			panel.highlight.setPosition(actor.getX()+ actor.getWidth()*0.15f, actor.getY()+ actor.getWidth()*0f);
			// Four users leave no seat for a CPU, so the CPU panel is skipped and playerCount
			// becomes 4.
			if(Game.userCount==4) {//no Cpu option if all 4 players 
			Game.cpuCount=0;
			Game.userCount=4;
			Game.playerCount=Game.cpuCount+Game.userCount;
			Game.playerNames[0]="Player 1";
			Game.playerNames[1]="Player 2";
			Game.playerNames[2]="Player 3";						
			Game.playerNames[3]="Player 4";
			
			// Only option 1 assigns ids, here "p0" to "p3".
			if(panel.option==1) {
				for (byte i=0;i<Game.userCount+Game.cpuCount;i++) {
				Game.playerIds[i]="p"+i;
				}
			}
			
			// The screen is swapped while the stage is faded out, so the switch is not seen.
			menu.stage.addAction(Actions.sequence(
					Actions.fadeOut(0.25f),
					Actions.run(new StartGameRunnable(this)),
					Actions.fadeIn(0.25f)));				
			}
			else {
			// Hides the panel image and slides the group right off screen. It rebuilds the group
			// as the CPU panel there, slides it back to 0, and then shows the panel image again.
			panel.panelImage.setVisible(false);		
			menu.playerGroup.addAction(Actions.sequence(Actions.moveTo(Game.width * Game.scale, 0, 0.5f, Interpolation.swingOut),
					Actions.run(new BuildPlayerPanelRunnable(this)),
					Actions.moveTo(0, 0, 0.5f, Interpolation.swingOut),
					Actions.run(new ShowActorRunnable(this)),
					Actions.delay(0)
					));
			}
			
		}
		else if(actor.getName().startsWith("cpu")) {
			
			
			// Maps cpu0..cpu3 to 0..3 CPUs.
			if("cpu0".equals(actor.getName())) {
				Game.cpuCount=0;			
			}
			else if("cpu1".equals(actor.getName())) {
				Game.cpuCount=1;
			}
			else if("cpu2".equals(actor.getName())) {
				Game.cpuCount=2;
			}
			else if("cpu3".equals(actor.getName())) {
				Game.cpuCount=3;
			}		
			menu.playerGroup.setTouchable(Touchable.disabled);
			panel.highlight.setPosition(actor.getX()+ actor.getWidth()*0.15f, actor.getY()+ actor.getWidth()*0f);
			System.out.println(" player details cpu and user "+Game.cpuCount+"   "+Game.userCount);
			// Users fill the first name slots and CPUs follow from index userCount. For example, 2
			// users and 2 CPUs give "Player 1", "Player 2", "Cpu 1", "Cpu 2". A lone user is "You"
			// and a lone CPU is "Cpu".
			Game.playerCount=Game.cpuCount+Game.userCount;
			if(Game.userCount==1) Game.playerNames[0]="You";
			else if(Game.userCount==2) {Game.playerNames[0]="Player 1";Game.playerNames[1]="Player 2";}
			else if(Game.userCount==3) {Game.playerNames[0]="Player 1";Game.playerNames[1]="Player 2";Game.playerNames[2]="Player 3";}						
			else if(Game.userCount==4) {Game.playerNames[0]="Player 1";Game.playerNames[1]="Player 2";Game.playerNames[2]="Player 3";Game.playerNames[3]="Player 4";}
			

			if(Game.cpuCount==1) Game.playerNames[Game.userCount]="Cpu";
			else if(Game.cpuCount==2) {Game.playerNames[Game.userCount]="Cpu 1";Game.playerNames[Game.userCount+1]="Cpu 2";}
			else if(Game.cpuCount==3) {Game.playerNames[Game.userCount]="Cpu 1";Game.playerNames[Game.userCount+1]="Cpu 2";Game.playerNames[Game.userCount+2]="Cpu 3";}						
			
			
			// Ids follow the same order as the names, "p0" up to playerCount-1.
			if(panel.option==1) {//assign an id to each player
				for (byte i=0;i<Game.userCount+Game.cpuCount;i++) {
				Game.playerIds[i]="p"+i;
				}
			}
			
			// Waits 0.1s, then fades out, switches screen through StartMatchRunnable, and fades
			// back in.
			menu.stage.addAction(Actions.sequence(
					Actions.delay(0.1f),
					Actions.fadeOut(0.25f),
					Actions.run(new StartMatchRunnable(this)),
					Actions.fadeIn(0.25f)));				
		}
	
	}

}
