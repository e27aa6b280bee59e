// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions): a command
// that can't be read, with where the reader stopped.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message + " at position " + cursor + ": " + input);
    }
}
