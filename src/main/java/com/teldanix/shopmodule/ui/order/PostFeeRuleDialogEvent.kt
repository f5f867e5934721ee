package com.teldanix.shopmodule.ui.order

/**
 * Posted on the EventBus when the post-fee rule dialog closes; the cart reloads on it.
 */
class PostFeeRuleDialogEvent
