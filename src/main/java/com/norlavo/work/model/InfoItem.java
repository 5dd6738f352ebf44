package com.norlavo.work.model;

/**
 * The same item as Information, under the name the list screens cast to; the parsers and the
 * local stores create InfoItem objects, so either cast holds.
 */
public class InfoItem extends Information {
}
