package com.garneno.steptowinmodule.utils;

/**
 * 把文本编成一行 Base64（与 com.ixretec.utils.Base64Utils 相同）。
 */
public class Base64Utils extends com.ixretec.utils.Base64Utils {
}
