package com.solvino.coordinator.utilities;

/**
 This interface defines constants used by Tokenizer. 
 */
public interface TokenizerConstants {
    /**
     * Negative so they never collide with character tokens, whose type is the character code.
     */
    public static final int TOKEN_NUMBER = -2;
    public static final int TOKEN_WORD = -3;
    public static final int TOKEN_NOTHING = -4;
}
