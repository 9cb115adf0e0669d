// Stand-in for the host game: a chat message part.
package net.minecraft.util;

public interface IChatComponent {
    ChatStyle func_150256_b();
    IChatComponent func_150257_a(IChatComponent sibling);
    /** This part's own text. */
    String func_150261_e();
    /** Own text plus the siblings'. */
    String func_150260_c();
}
