package com.borland.jbcl.layout;

/**
 * Stand-in for JBuilder's PaneConstraints (no registry serves it), only what the
 * NetO Test Application calls: the component's name, the named component it is split off,
 * the side it takes ("Root" or "Left") and the share of that component's width it takes.
 */
public class PaneConstraints {
  String name;
  String splitComponentName;
  String position;
  float proportion;

  public PaneConstraints(String name, String splitComponentName, String position,
                         float proportion) {
    this.name = name;
    this.splitComponentName = splitComponentName;
    this.position = position;
    this.proportion = proportion;
  }
}
