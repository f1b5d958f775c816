// Stand-in for Minecraft 1.20.1's FormattedCharSequence (see README): one wrapped line of plain text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
