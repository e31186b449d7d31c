/*
 * Stores ints, with booleans kept as 1 or 0, behind a read cursor that only moves forward. put
 * appends, the read methods consume values from the cursor, and toText and load turn the whole
 * list into a string and back. Because load clears and rewinds first, a loaded instance is read
 * from its first value. The class is Poolable, so reset returns an instance to empty for reuse.
 */
package com.gartenix.gems.nices.quest;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;

import java.util.NoSuchElementException;

/**
 * A sequential store of ints and booleans: values are read back in the order they were put. Its
 * text form is the values separated by commas.
 */
public class SaveData implements Pool.Poolable {

    private final IntArray values = new IntArray();
    /**
     * Index of the next value readInt returns. put never moves it, so values added after some
     * reads are still read in turn.
     */
    private int position;

    /** Clears the values and rewinds. */
    @Override
    public void reset() {
        values.clear();
        position = 0;
    }

    public void put(int value) {
        values.add(value);
    }

    public void put(boolean value) {
        values.add(value ? 1 : 0);
    }

    /** Throws NoSuchElementException when every value has been read. */
    public int readInt() {
        // With 3 values, the fourth read finds position 3 >= size 3 and throws rather than
        // returning a default.
        if (position >= values.size) {
            throw new NoSuchElementException("SaveData: read past the end (" + values.size + " values)");
        }
        // Post-increment: returns the value at the old position, then advances the cursor.
        return values.get(position++);
    }

    public boolean readBoolean() {
        // Any nonzero int reads as true, not only the 1 that put(boolean) writes.
        return readInt() != 0;
    }

    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    /** Replaces the values with those of a toText string and rewinds. */
    public void load(String text) {
        reset();
        // String.split on a zero-length text yields one empty token that parseInt would reject, so
        // that text loads as no values instead.
        if (text.length() == 0) {
            return;
        }
        for (String token : text.split(",")) {
            // trim lets text like "1, 0" load. A malformed token throws NumberFormatException and
            // leaves the values parsed before it in place.
            values.add(Integer.parseInt(token.trim()));
        }
    }
}
