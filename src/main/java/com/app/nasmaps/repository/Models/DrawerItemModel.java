/*
 * Pairs an icon string with a name; the constructor sets both.
 */
package com.app.nasmaps.repository.Models;

public class DrawerItemModel {

    public String icon;
    public String name ;
    public DrawerItemModel(String icon, String name) {

        this.icon = icon;
        this.name = name;
    }

}
