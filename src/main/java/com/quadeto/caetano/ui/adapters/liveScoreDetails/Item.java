package com.quadeto.caetano.ui.adapters.liveScoreDetails;

/**
 * Base of the rows that addItem takes; the adapter binds its games list.
 */
public abstract class Item {
}
