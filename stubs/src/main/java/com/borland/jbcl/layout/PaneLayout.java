package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for JBuilder's PaneLayout (no registry serves it), only what the NetO Test
 * Application calls: the "Root" component covers the whole container, and a component added
 * at "Left" of a named component takes its proportion of that one's width on the left, the
 * named component keeping the rest.
 */
public class PaneLayout implements LayoutManager2 {
  private final Map<Component, PaneConstraints> panes =
      new LinkedHashMap<Component, PaneConstraints>();

  public void addLayoutComponent(Component comp, Object constraints) {
    panes.put(comp, (PaneConstraints) constraints);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    panes.remove(comp);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    Map<String, Component> named = new HashMap<String, Component>();
    for (Map.Entry<Component, PaneConstraints> pane : panes.entrySet()) {
      PaneConstraints c = pane.getValue();
      Component comp = pane.getKey();
      Component split = named.get(c.splitComponentName);
      if ("Root".equals(c.position)) {
        comp.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right,
                       parent.getHeight() - in.top - in.bottom);
      } else {
        Rectangle r = split.getBounds();
        int width = Math.round(r.width * c.proportion);
        comp.setBounds(r.x, r.y, width, r.height);
        split.setBounds(r.x + width, r.y, r.width - width, r.height);
      }
      named.put(c.name, comp);
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    return parent.getSize();
  }

  public Dimension minimumLayoutSize(Container parent) {
    return parent.getSize();
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
