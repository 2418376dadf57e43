/*
 * Static helpers that fetch already-loaded textures or load a font, set linear filtering, then
 * build scene2d images and labels, position, size and configure them, and add them to the given
 * group before returning them. The image helpers differ only in scaling on one or both axes, tint,
 * name or flip, and some take the same arguments in a different order, so callers must match each
 * signature. Nothing here unloads or disposes what it loads.
 */
package app.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import core.Game;

public class WidgetFactory {

	
	/**
	 * Reads from the shared AssetManager on Game.app, whose get throws if the file was not loaded
	 * first. The filter is set on the cached texture, so it applies to all images sharing that
	 * texture.
	 */
	public static Texture loadTexture(String file){
		Texture texture = Game.app.assets.get(file, Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
	
	/**
	 * Same as loadTexture but with a caller-chosen manager; each image helper below goes through
	 * this one.
	 */
	public static Texture loadTextureFrom(String file, AssetManager loader){
		Texture texture = loader.get(file, Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
	
	/**
	 * Loads a new font from an internal file on each call, so the caller owns it and must dispose
	 * it; the scale goes into the font data and so affects all labels using this font.
	 */
	public static BitmapFont loadScaledFont(String name, float scale) {
		BitmapFont font = new BitmapFont(Gdx.files.internal(name));
		font.getData().setScale(scale, scale);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return font;
	}
	
	public static Image addImage(Group container, String texture, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable,AssetManager loader) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		// The origin is set after the size so it sits at the centre of the final width and height,
		// and scaling then pivots about the centre; width 80 and height 40 give origin (40,20).
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scaleX, scaleY);
		image.setVisible(visible);
		image.setTouchable(touchable);
		container.addActor(image);
		return image;
	}
	
	public static Image addScaledImage(Group container, String texture, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable,AssetManager loader) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		container.addActor(image);
		return image;
	}
	
	public static Image addNamedImage(Group container, String texture, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable,AssetManager loader, String name) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setName(name);
		container.addActor(image);
		return image;
	}
	
	
	/**
	 * Matches addNamedImage except that name comes before the loader in the argument list.
	 */
	public static Image addNamedImageAlt(Group container, String texture, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable,String name, AssetManager loader) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setName(name);
		
		container.addActor(image);
		return image;
	}
	
	/**
	 * The tint multiplies the texture colours when drawn; white leaves them unchanged.
	 */
	public static Image addTintedImage(Group container, String texture,Color color, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable,AssetManager loader) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setColor(color);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		container.addActor(image);
		return image;
	}
	
	public static Image addTintedNamedImage(Group container, String texture,Color color, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable,AssetManager loader,String name) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setColor(color);
		image.setName(name);
		container.addActor(image);
		return image;
	}
	
	public static Image addFlippedImage(Group container, String texture,Color color, float x, float y,
			float width, float height, float scale, boolean visible, 
			Touchable touchable,AssetManager loader,String name,boolean horizontal,boolean vertical) {
		
		Texture asset = loadTextureFrom(texture,loader);
		// Flipping a Sprite made from the texture flips only this image's texture coordinates,
		// leaving the shared texture and other images as they were.
		Sprite res = new Sprite(asset);
		res.flip(horizontal,vertical);
		Image image = new Image(res);
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setColor(color);
		image.setName(name);
		container.addActor(image);
		return image;
	}
	
	
	/**
	 * Same result as addTintedNamedImage with name and loader swapped in the argument list.
	 */
	public static Image addNamedTintedImage(Group container, String texture,Color color, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable,String name,AssetManager loader) {
		Image image = new Image(loadTextureFrom(texture,loader));
		image.setPosition(x, y);
		image.setSize(width,height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setColor(color);
		image.setName(name);
		container.addActor(image);
		return image;
	}
	
	
	/**
	 * Each label gets its own LabelStyle, so changing one label's style leaves others alone;
	 * alignment takes libGDX Align bits.
	 */
	public static Label addLabel(Group container, String text, BitmapFont font, Color color, float x, float y, float width, float height, boolean visible, Touchable touchable, boolean wrap, int alignment) {
		Label label = new Label(text, new Label.LabelStyle(font,color));
		label.setPosition(x, y);
		label.setSize(width, height);
		label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
		label.setVisible(visible);		
		label.setTouchable(touchable);
		label.setWrap(wrap);
		label.setAlignment(alignment);
		container.addActor(label);
		return label;
	}
	
	
	/**
	 * Sizes the label as a square of side size, unlike addLabel which takes width and height, and
	 * leaves wrapping at its default.
	 */
	public static Label addSmallLabel(Group container, String text, BitmapFont font, Color color, float x, float y, float size, int alignment, boolean visible, Touchable touchable) {
		Label label = new Label(text, new Label.LabelStyle(font,color));
		label.setPosition(x, y);
		label.setSize(size, size);
		label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
		label.setVisible(visible);
		label.setTouchable(touchable);
		label.setAlignment(alignment);
		container.addActor(label);
		return label;
	}
	
	/**
	 * Wraps the label in a Container so it can be scaled or rotated about the container's centre.
	 */
	public static Container<Label> addContainedLabel(Group container, String text, BitmapFont font, Color color, float x, float y, float size, boolean visible, Touchable touchable, boolean wrap, int alignment, String name) {
		Label label = new Label(text, new Label.LabelStyle(font,color));
		Container<Label> containLabel=new Container<Label>(label);
		// Transform must be on for the container's scale and rotation to apply to its drawn child.
		containLabel.setTransform(true);	
	
		containLabel.setPosition(x, y);
		containLabel.setSize(size, size);
		
		containLabel.setOrigin(containLabel.getWidth() / 2, containLabel.getHeight() / 2);
		containLabel.setVisible(visible);	
		containLabel.setTouchable(touchable);
		
		label.setWrap(wrap);
		label.setAlignment(alignment);
		// The name is set on the inner label; the container added to the group stays unnamed.
		label.setName(name);
		
		
		container.addActor(containLabel);
		return containLabel;
	}
	
}
