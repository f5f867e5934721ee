// Stand-in for XBanner's Transformer (com.stx.xhb.androidx.transformers): the page transition styles.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
