package com.garneno.kingpharmacist.ui.chat.chatting;

/**
 * The chat screens' settings: the same store as com.ixretec.utils.MLSPUtil (put/get by context).
 */
public class MLSPUtil extends com.ixretec.utils.MLSPUtil {
}
