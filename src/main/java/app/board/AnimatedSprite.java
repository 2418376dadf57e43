package app.board;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import h1.i_2;

public class AnimatedSprite extends Actor {

	public float frameDuration;
	public float stateTime=0;
	int startFrame;
	a_2<m_2> animation;
	float x,y,width,height;
	public boolean playing;

	public AnimatedSprite(Group parent,m_2[] textureRegion, float frameDuration,
			int startFrame,float x,float y,float width,float height) {
		this.frameDuration = frameDuration;
		this.startFrame = startFrame;
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		setPosition(x,y);
		setVisible(true);
		setSize(width, height);
		parent.addActor(this);
		this.animation = new a_2<m_2>(frameDuration, textureRegion);		
		animation.e(a_2.b_2.LOOP);
	}	
	
	@Override
	public void act(float delta) {		
		if(playing)
		stateTime += i_2.b.c();
		
	}
	
	@Override
	public void draw(b_2 batch, float parentAlpha) {
		if(playing){
			if(animation.a(stateTime) != null && !animation.c(stateTime)){
				batch.p((m_2) animation.a(stateTime), x,y, width,height);
			}
		}
			
			if(animation.c(stateTime)&& playing){
				playing=false;
			}
	}

	public void moveTo(float posx,float posy){
		x= posx;
		y=posy;	
	}
	
	public void reset(){
		stateTime=0;
		playing=true;
	}
}
