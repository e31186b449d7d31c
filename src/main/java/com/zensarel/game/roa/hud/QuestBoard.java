/*
 * Builds three text labels in one shared font and fills them from a reward's current quest set.
 * Each line is numbered, and completed quests are tinted apart from open ones. The share of
 * completed labels is kept as a percent. The host places the labels through getLabel and reads
 * getPercent after calling updateQuests.
 */
package com.zensarel.game.roa.hud;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.quest.Quest;
import com.gartenix.gems.nices.quest.RewardInfo;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class QuestBoard {

	/**
	 * Whole percent from 0 to 100; it stays 0 until the first update with a non-empty result.
	 */
	private int percent;
	
	private Text[] labels;
	
	public QuestBoard() {
		VertexBufferObjectManager vbo = RGame.vbo;
		
		IFont font = FontManager.getFont("an24.fnt");
		
		labels = new Text[3];
		for (int i = 0; i < labels.length; i++) {
			// Each of the three labels holds up to 80 characters.
			labels[i] = new Text(0,0,font ,"",80,vbo);
		}
	}

	/**
	 * pIndex must be 0, 1 or 2, the only valid array slots.
	 */
	public Text getLabel(int pIndex) {
		return labels[pIndex];
	}
	
	public int getPercent() {
		return percent;
	}
	
	public void updateQuests(RewardInfo pResult) {
		// An empty result blanks the labels but leaves percent at its previous value.
		if (pResult.isEmpty()) {
			for (int i = 0; i < labels.length; i++) {
				labels[i].setText("");
			}
		} else {
			// Indexes 0 to 2 are read below, so the set is expected to hold at least three
			// entries.
			Array<Quest> quests = pResult.getQuestSet().getQuests();
			
			percent = 0;
			Quest q;
			for (int i = 0; i < labels.length; i++) {
				q = quests.get(i);
				// A null quest leaves that label's earlier text and tint as they were.
				if (q != null) {
					labels[i].setText((i + 1) + ". " + q.getFullText());
					if (q.isCompleted()) {
						percent++;
						// Completed quests get this tint and open ones get tint 0, so a label that
						// changes state is recoloured on each update.
						EntityTint.tint(labels[i], 0x9B1616);
					} else {
						EntityTint.tint(labels[i], 0);
					}
				}
			}
			// Integer share of the three labels: 0, 1, 2 or 3 completed gives 0, 33, 66 or 100.
			percent = (percent * 100) / labels.length;
		}
	}
	
}
