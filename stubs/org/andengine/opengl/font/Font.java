// Stand-in for AndEngine's Font: measures text with the TrueType font read from the app's assets; no glyph texture.
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final ITexture mTexture;
	private final java.awt.Font mFont;

	public Font(final ITexture pTexture, final java.awt.Font pFont) {
		this.mTexture = pTexture;
		this.mFont = pFont;
	}

	public void load() {
		this.mTexture.load();
	}

	public float getLineHeight() {
		return this.mFont.getLineMetrics("Ag", FONT_RENDER_CONTEXT).getHeight();
	}

	public float getStringWidth(final String pText) {
		return (float) this.mFont.getStringBounds(pText, FONT_RENDER_CONTEXT).getWidth();
	}
}
