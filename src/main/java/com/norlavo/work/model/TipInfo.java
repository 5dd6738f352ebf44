package com.norlavo.work.model;

/** A tip for an age group: the same row as {@link InfoItem}. */
public class TipInfo extends InfoItem {
}
