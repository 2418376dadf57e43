/*
 * A positioned, scaled image for a player entry that also carries that player's rank, seat, kind,
 * finished flag and last two rolls.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.Texture;

public class UserImage extends Image{

	public boolean finished;
	public byte rank=-1;
	public boolean human;
	public byte kind;
	public int seat=-1;
	public float posX,posY;
	public int[] lastRolls;
	public String text="";
	

	public UserImage(Group parent, Texture image, byte kind,float x,float y, float width, float height,
			float scale, boolean visible,Touchable t) {
		super(image);
		setPosition(x, y);
		posX=x;
		posY=y;
		this.kind=kind;
		setSize(width, height);
		setScale(scale);
		setVisible(visible);
		setTouchable(t);
		parent.addActor(this);
		// Both rolls start at 0, while rank and seat start at -1 until assigned.
		lastRolls= new int[2];
	}
	
	
	public String toString(){
		return "[ user "+human +" "+kind+"  "+seat +"]";
	}


}
