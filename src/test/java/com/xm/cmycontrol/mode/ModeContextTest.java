/*
 * Drives ModeContext through each selection mode by calling selectMode and then
 * performSelectAdSource. The deterministic modes are checked against exact indices, and the random
 * ones by hit counts over 2000 draws.
 */
package com.xm.cmycontrol.mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9's rules: how modes a–e pick a source index (index, sum, cumulative percentages, change). */
@RunWith(RobolectricTestRunner.class)
public class ModeContextTest {
    private final ModeContext mode = new ModeContext();
    private final List<String> none = Collections.emptyList();

    /**
     * Selects mode m and counts 2000 picks in an array sized by sum. An index at or above sum
     * would throw ArrayIndexOutOfBoundsException instead of being counted. Every draw passes 0 as
     * the first argument and false as the last.
     */
    private int[] counts(String m, int sum, List<String> p) {
        mode.selectMode(m);
        int[] counts = new int[sum];
        for (int i = 0; i < 2000; i++) {
            counts[mode.performSelectAdSource(0, sum, p, false)]++;
        }
        return counts;
    }

    @Test
    public void eachModePicksAsItsRuleSays() {
        mode.selectMode("a");
        assertEquals("priority: the first", 0, mode.performSelectAdSource(1, 3, none, false));
        // Same index 1 of 3 sources, but with the last argument true: the expected answer moves
        // from 0 to 2.
        assertEquals("priority: on failure the next", 2, mode.performSelectAdSource(1, 3, none, true));
        mode.selectMode("b");
        assertEquals("loop: the next each time", 2, mode.performSelectAdSource(1, 3, none, false));
        mode.selectMode("e");
        assertEquals("unique: always the first", 0, mode.performSelectAdSource(1, 3, none, true));
        mode.selectMode("x");
        assertEquals("unknown mode: the first", 0, mode.performSelectAdSource(2, 3, none, true));

        int[] random = counts("c", 3, none);
        // Three sources over 2000 draws average about 667 each. A floor of 500 per index allows
        // for sampling noise but fails if a source is never picked.
        assertTrue("random: every source, evenly", random[0] > 500 && random[1] > 500 && random[2] > 500);
        int[] proportional = counts("d", 2, List.of("25", "100"));
        // Cumulative values 25 and 100 give index 0 a quarter of the draws, about 500 of 2000. The
        // 350 to 700 window allows for noise.
        assertTrue("proportional: about 25% / 75%", proportional[0] > 350 && proportional[0] < 700);
    }

    /** FusionData turns "p" 1,1,1,1,1,1 into 16,32,48,64,80,96: a draw above 96 must still pick one of the 6. */
    @Test
    public void proportionalPicksAnExistingSourceWhenPercentagesRoundDown() {
        mode.selectMode("d");
        for (int i = 0; i < 2000; i++) {
            int index = mode.performSelectAdSource(0, 6, List.of("16", "32", "48", "64", "80", "96"), false);
            assertTrue("picked source " + index + " of 6", index < 6);
        }
    }
}
