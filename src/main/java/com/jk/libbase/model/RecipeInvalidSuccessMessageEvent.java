package com.jk.libbase.model;

/**
 * EventBus event: a prescription was voided.
 */
public class RecipeInvalidSuccessMessageEvent {
}
