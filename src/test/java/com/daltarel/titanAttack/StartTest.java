/*
 * Starts the game headless once for each language and checks that the menu appears, that
 * Asset.atlas is the atlas the language selects, and that no public field of Asset is left null.
 */
package com.daltarel.titanAttack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.daltarel.titanAttack.screen.MenuScreen;

import java.lang.reflect.Field;

import org.junit.Test;

public class StartTest {

	/** Every asset is loaded from the atlas that the language picks, then the menu shows. */
	@Test
	public void loadsTheAtlasOfTheLanguageThenShowsTheMenu() throws Exception {
		String[][] cases = {{"en", "pack2.atlas"}, {"ja", "pack.atlas"}, {null, "pack.atlas"}};
		for (String[] c : cases) {
			TestGame t = new TestGame(c[0]);
			assertTrue(t.game.getScreen() instanceof MenuScreen);
			assertEquals(Asset.manager.get(c[1], TextureAtlas.class), Asset.atlas);
			for (Field field : Asset.class.getFields()) {
				assertNotNull(field.getName(), field.get(null));
			}
			// close also gives Asset a fresh manager for the next case.
			t.close();
		}
	}
}
