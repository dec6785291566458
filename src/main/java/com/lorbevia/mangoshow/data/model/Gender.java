package com.lorbevia.mangoshow.data.model;

/**
 * Gender as the server spells it; compared by name()/toString().
 */
public enum Gender {
    male, female
}
