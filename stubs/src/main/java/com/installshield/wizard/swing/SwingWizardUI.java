// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.swing;

import com.installshield.event.EventContext;
import com.installshield.ui.controls.ISControl;
import com.installshield.ui.controls.ISFrame;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.PanelBean;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Stand-in for the installer runtime's Swing user interface (another maker's host program): one
 * window; each panel shows its controls (from the bean list) in a form with Back, Next and Cancel.
 * It calls initializeUI&lt;id&gt; before showing a panel and queryExit&lt;id&gt; on Next. With
 * the system property wizard.swing.snapshot set to a file name, a panel (the one named by
 * wizard.swing.snapshot.panel, else the first) is saved there as a PNG image when it is shown.
 */
public class SwingWizardUI extends WizardUI {
    private JFrame frame;
    private final JPanel body = new JPanel(new BorderLayout());
    private final JLabel title = new JLabel();
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton cancel = new JButton("Cancel");
    private final LinkedBlockingQueue<Integer> pressed = new LinkedBlockingQueue<Integer>();
    private boolean snapshotTaken;

    public JFrame getFrame() {
        return frame;
    }

    public JButton getNextButton() {
        return next;
    }

    public void start() {
        frame = new JFrame(getWizard().getName());
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        title.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        title.setFont(title.getFont().deriveFont(16f));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(cancel);
        back.addActionListener(e -> pressed.add(-1));
        next.addActionListener(e -> pressed.add(1));
        cancel.addActionListener(e -> pressed.add(0));
        frame.getContentPane().add(title, BorderLayout.NORTH);
        frame.getContentPane().add(body, BorderLayout.CENTER);
        frame.getContentPane().add(buttons, BorderLayout.SOUTH);
        frame.getRootPane().setDefaultButton(next);
        frame.setSize(640, 480);
        frame.setVisible(true);
    }

    public void finish() {
        super.finish();
        if (frame != null)
            frame.dispose();
    }

    public void displayUserMessage(String t, String message, int type) {
        JOptionPane.showMessageDialog(frame, message, t,
            type == 4 ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }

    public UserInputResponse userInputRequested(UserInputRequest r) {
        Object[] o = r.getResponseOptions();
        int i = JOptionPane.showOptionDialog(frame, r.getPrompt(), r.getTitle(), JOptionPane.DEFAULT_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, o, r.getDefaultResponse());
        return new UserInputResponse(i >= 0 && i < o.length ? o[i] : r.getDefaultResponse());
    }

    public int showPanel(PanelBean panel) {
        String id = panel.getPanelId();
        Object h = panel.handler("swing");
        EventContext ctx = new EventContext(getWizard(), panel.getISPanel(), new ISFrame(getWizard().getName()));
        for (ISControl ctl : panel.getISPanel().getControls()) {
            String v = panel.getValue(ctl.getControlDefinition().getId());
            if (v == null)
                continue;
            v = getWizard().getServices().resolveString(v);
            if (ctl instanceof com.installshield.ui.controls.ISTextField)
                ((com.installshield.ui.controls.ISTextField) ctl).setText(v);
            else if (ctl instanceof com.installshield.ui.controls.ISPasswordControl)
                ((com.installshield.ui.controls.ISPasswordControl) ctl).setText(v);
            else if (ctl instanceof com.installshield.ui.controls.ISBrowseControl)
                ((com.installshield.ui.controls.ISBrowseControl) ctl).setFile(v);
        }
        PanelBean.fire(h, "initializeUI" + id, ctx);
        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 10, 4, 10);
        c.anchor = GridBagConstraints.WEST;
        int row = 0;
        for (ISControl ctl : panel.getISPanel().getControls()) {
            c.gridy = row++;
            c.gridx = 0;
            c.gridwidth = 1;
            String label = panel.getLabel(ctl.getControlDefinition().getId());
            if (label != null && ctl.getComponent() instanceof javax.swing.AbstractButton) {
                ((javax.swing.AbstractButton) ctl.getComponent()).setText(getWizard().getServices().resolveString(label));
                label = null;
            } else if (label != null && ctl.getComponent() instanceof JLabel) {
                ((JLabel) ctl.getComponent()).setText(getWizard().getServices().resolveString(label));
                label = null;
            }
            if (label != null) {
                form.add(new JLabel(getWizard().getServices().resolveString(label)), c);
                c.gridx = 1;
            } else
                c.gridwidth = 2;
            form.add(ctl.getComponent(), c);
        }
        title.setText(panel.getTitle().length() > 0 ? getWizard().getServices().resolveString(panel.getTitle()) : getWizard().getName());
        body.removeAll();
        body.add(form, BorderLayout.NORTH);
        body.revalidate();
        body.repaint();
        snapshot(id);
        while (true) {
            int r;
            try {
                r = pressed.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
            if (r != 1)
                return r;
            ctx.setReturnValue(true);
            PanelBean.fire(h, "queryExit" + id, ctx);
            if (ctx.getReturnValue()) {
                recordOptions(panel, h);
                return 1;
            }
        }
    }

    private void snapshot(String id) {
        String file = System.getProperty("wizard.swing.snapshot");
        String panel = System.getProperty("wizard.swing.snapshot.panel");
        if (file == null || snapshotTaken || (panel != null && !panel.equals(id)))
            return;
        snapshotTaken = true;
        try {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                frame.validate();
                BufferedImage img = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
                frame.getRootPane().paint(img.getGraphics());
                try {
                    ImageIO.write(img, "png", new File(file));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
