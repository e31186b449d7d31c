/*
 * Creates KillText entities for the pool. Each starts with the overkill image and a number font,
 * uses standard alpha blending, and is attached to the parent layer once when created.
 */
package com.zensarel.game.roa.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.roa.entity.KillText;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class KillTextPool extends Pool {
	final KillTextManager owner;
	private final VertexBufferObjectManager vbo;
	private final IEntity parent;

	KillTextPool(KillTextManager manager, VertexBufferObjectManager vbo, IEntity parent) {
		owner = manager;
		this.vbo = vbo;
		this.parent = parent;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected KillText create() {
		KillText text = new KillText(TextureLoader.loadRegion("t_overkill.png"),FontManager.loadFont("number72.fnt"),vbo);
		// Each pixel becomes source times its alpha plus destination times one minus that alpha;
		// at alpha 0.5 the text and the background mix evenly.
		text.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(text);
		return text;
	}
}
