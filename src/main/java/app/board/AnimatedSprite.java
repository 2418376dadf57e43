/*
 * Shows a frame animation once per start: reset arms it, act advances stateTime while playing, and
 * draw paints the current frame at the x, y fields until all frames have shown, then clears
 * playing.
 */
package app.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;


public class AnimatedSprite extends Actor {

	public float frameDuration;
	public float stateTime=0;
	int startFrame;
	Animation<TextureRegion> animation;
	float x,y,width,height;
	public boolean playing;

	public AnimatedSprite(Group parent,TextureRegion[] textureRegion, float frameDuration,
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
		this.animation = new Animation<TextureRegion>(frameDuration, textureRegion);		
		animation.setPlayMode(Animation.PlayMode.LOOP);
	}	
	
	@Override
	public void act(float delta) {		
		// Uses the global frame time from Gdx.graphics, not the delta argument passed in.
		if(playing)
		stateTime += Gdx.graphics.getDeltaTime();
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(playing){
			if(animation.getKeyFrame(stateTime) != null && !animation.isAnimationFinished(stateTime)){
				batch.draw(animation.getKeyFrame(stateTime), x,y, width,height);
			}
		}
			
			// isAnimationFinished ignores the LOOP mode: 4 frames of 0.1 s count as finished once
			// stateTime reaches 0.4, so one pass stops drawing until reset is called.
			if(animation.isAnimationFinished(stateTime)&& playing){
				playing=false;
			}
	}

	/**
	 * Changes only where draw paints the frames; the actor's own position and size set in the
	 * constructor stay as they were.
	 */
	public void moveTo(float posx,float posy){
		x= posx;
		y=posy;	
	}
	
	public void reset(){
		stateTime=0;
		playing=true;
	}
}
