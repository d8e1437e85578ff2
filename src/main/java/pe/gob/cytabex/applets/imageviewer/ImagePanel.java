/*
 * Draws either an image or a lock picture, centred in an AWT panel. The constructor loads the lock
 * from a resource, along with the given image or, when that is null, a not-found picture. It then
 * wires mouse and focus listeners so that the image shows only while the panel has focus and the
 * pointer is over it. setSize refits the pictures to the panel, keeping their proportions.
 * showImage and hideImage set the flag that paint reads and request a repaint.
 */
package pe.gob.cytabex.applets.imageviewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Panel para el despliegue de la imagen.
 */
public class ImagePanel extends Panel {

    /**
     * originalImage keeps the unscaled source, so each resize of the image starts from full
     * quality. paint draws scaledImage. scaledSize is the object returned as the preferred size.
     */
    BufferedImage originalImage;
    BufferedImage scaledImage;
    BufferedImage lockImage;
    Dimension scaledSize;
    boolean isImageVisible = false;
    boolean isFocused = false;
    boolean scale = true;
    /**
     * notFound is set when the not-found picture replaces a missing image. setSize then leaves
     * that picture and scaledSize at their natural size.
     */
    boolean notFound = false;

    ImagePanel(BufferedImage image) {
        try {
            lockImage = ImageIO.read(getClass().getResource("/META-INF/img/lock.png"));
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
        if (image != null) {
            originalImage = image;
            scaledImage = image;
            // Until the first setSize, the preferred size is the image's natural size.
            scaledSize = new Dimension(image.getWidth(this), image.getHeight(this));
        } else {
            try {
                originalImage = ImageIO.read(getClass().getResource("/META-INF/img/notfound.png"));
                scaledImage = originalImage;
                scaledSize = new Dimension(scaledImage.getWidth(this), scaledImage.getHeight(this));
                notFound = true;
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                if (isFocused) {
                    showImage();
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (isFocused) {
                    hideImage();
                }
            }

        });
        addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                // When focus arrives, the image shows only if the pointer is inside the panel's
                // screen bounds, edges included. For a panel at (100,50) sized 200x100, the
                // pointer at (300,150) counts and (301,150) does not.
                Point mouseLocation = MouseInfo.getPointerInfo().getLocation();
                Point location = getLocationOnScreen();
                isFocused = true;
                if (location.getX() <= mouseLocation.getX()
                        && location.getY() <= mouseLocation.getY()
                        && location.getX() + getWidth() >= mouseLocation.getX()
                        && location.getY() + getHeight() >= mouseLocation.getY()) {
                    showImage();
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Losing focus always hides the image, wherever the pointer is.
                isFocused = false;
                hideImage();
            }
        });
    }

    public static int count = 0;

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Centring uses x = (panel width - image width) / 2, so a 300-wide picture in a 500-wide
        // panel starts at 100. A picture wider than the panel gets a negative offset and is cut on
        // both sides.
        if (isImageVisible) {
            g.drawImage(scaledImage,
                    (getWidth() - scaledImage.getWidth(this)) / 2,
                    (getHeight() - scaledImage.getHeight(this)) / 2,
                    this);
        } else {
            g.drawImage(lockImage,
                    (getWidth() - lockImage.getWidth(this)) / 2,
                    (getHeight() - lockImage.getHeight(this)) / 2,
                    this);
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // The lock is rescaled from its current, already scaled copy on every call, while the
        // image is rescaled from originalImage.
        lockImage = scaleImage(lockImage, width, height, Color.white);
        if (scale && !notFound) {
            scaledImage = scaleImage(originalImage, width, height, Color.white);
            scaledSize.setSize(scaledImage.getWidth(), scaledImage.getHeight());
        }
    }

    public BufferedImage scaleImage(BufferedImage img,
            int width, int height, Color background) {
        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();
        // Ajusta el lado sobrante para conservar la proporcion de la imagen
        if (imgWidth * height < imgHeight * width) {
            width = imgWidth * height / imgHeight;
        } else {
            height = imgHeight * width / imgWidth;
        }
        // The new image has the fitted size, not the requested box. A zero side throws
        // IllegalArgumentException.
        BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = newImage.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.setBackground(background);
            // Clearing to the background first means transparent parts of the source come out in
            // that colour.
            g.clearRect(0, 0, width, height);
            g.drawImage(img, 0, 0, width, height, null);
        } finally {
            // Disposing in finally frees the graphics context even when drawing throws.
            g.dispose();
        }
        return newImage;
    }

    public void hideImage() {
        isImageVisible = false;
        // repaint only schedules paint, which then reads the flag set here.
        repaint();
    }

    public void showImage() {
        isImageVisible = true;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        // The same Dimension object that setSize updates in place is returned here.
        return scaledSize;
    }

    public boolean isImageVisible() {
        return isImageVisible;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

}
