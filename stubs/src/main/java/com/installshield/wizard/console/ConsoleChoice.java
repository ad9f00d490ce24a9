// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;

/** Stand-in for the installer runtime's console choice list (another maker's host program): the
 * options numbered from 1 with their state; single choice picks one, multiple choice toggles
 * entries until 0 is entered. */
public class ConsoleChoice {
    private String[] options = new String[0];
    private boolean[] selected = new boolean[0];
    private boolean multiSelect;
    private int indent = 2;

    public ConsoleChoice() {
    }

    public ConsoleChoice(String[] options, boolean multiSelect) {
        setOptions(options);
        this.multiSelect = multiSelect;
    }

    public void setOptions(String[] o) {
        options = o;
        selected = new boolean[o.length];
    }

    public void setMultiSelect(boolean b) {
        multiSelect = b;
    }

    public void setOptionsIndent(int i) {
        indent = i;
    }

    /** Selects one entry (and, for single choice, only that one). */
    public void setSelected(int i) {
        if (!multiSelect)
            java.util.Arrays.fill(selected, false);
        if (i >= 0 && i < selected.length)
            selected[i] = true;
    }

    public void setSelected(int i, boolean b) {
        if (i >= 0 && i < selected.length)
            selected[i] = b;
    }

    public void setSelected(int[] is) {
        java.util.Arrays.fill(selected, false);
        for (int i : is)
            setSelected(i, true);
    }

    public boolean isSelected(int i) {
        return i >= 0 && i < selected.length && selected[i];
    }

    public int getSelectedIndex() {
        for (int i = 0; i < selected.length; i++)
            if (selected[i])
                return i;
        return -1;
    }

    private void show(TTYDisplay tty) {
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < indent; i++)
            pad.append(' ');
        for (int i = 0; i < options.length; i++)
            tty.printLine(pad + (selected[i] ? "[X] " : "[ ] ") + (i + 1) + " - " + options[i]);
        tty.printLine();
    }

    public void consoleInteraction(TTYDisplay tty) {
        while (true) {
            show(tty);
            int cur = getSelectedIndex();
            String s = tty.prompt(multiSelect ? "To select or clear an entry enter its number, or 0 when done"
                : "To select an entry enter its number", multiSelect ? "0" : String.valueOf(cur + 1));
            int n;
            try {
                n = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (multiSelect) {
                if (n == 0)
                    return;
                if (n >= 1 && n <= options.length)
                    selected[n - 1] = !selected[n - 1];
            } else if (n >= 1 && n <= options.length) {
                setSelected(n - 1);
                if (n - 1 == cur)
                    return;
            }
        }
    }
}
