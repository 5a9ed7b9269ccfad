/*
 * Wraps one clone of the "gold" model together with its prize value. The value is mirrored into
 * the model's user object, so collision code can read it from the model alone. Each placement step
 * lifts the coin by half its height plus 11 units on y. After release the coin holds no model, so
 * no other method may be called on it.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.events.ModelSize;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;
import com.telmevex.woo3d.resource.ResourceManager;

public class GoldCoin {
    private Object3D model;
    private int value;

    private GoldCoin(Object3D model, int value) {
        this.model = model;
        this.value = value;
        model.setUserObject(Integer.valueOf(value));
        // The lift depends on the height at the current scale, so it is recomputed whenever the
        // scale changes.
        model.translate(0f, getHeight()/2+11, 0f);
    }

    public static GoldCoin create(float scale, int value) {
        Object3D template = (Object3D) ResourceManager.models
                .getModel("gold");
        Object3D model = template.cloneObject();
        model.scale(scale);

        GoldCoin coin = new GoldCoin(model, value);

        return coin;
    }

    public float getHeight() {
        return ModelSize.getHeight(model);
    }

    public void setScale(float scale) {
        model.scale(scale);
        // Cancels the old y lift before adding one that matches the new height, so repeated calls
        // do not stack offsets.
        model.translate(0f, -model.getTranslation().y, 0f);
        model.translate(0f, getHeight()/2+11, 0f);
    }

    public void setValue(int value) {
        this.value = value;
        model.setUserObject(Integer.valueOf(value));
    }

    public void translate(int x, int y, float z) {
        model.translate(x, y, z);
    }

    public void attachTo(Object3D group) {
        model.addParent(group);
    }

    public void release(World world, CollisionListener listener) {
        model.removeCollisionListener(listener);
        world.removeObject(model);
        model = null;
        value = 0;
    }

    /**
     * Returns the coin to a hidden state worth 100 at its origin, lifted the same way as in the
     * constructor.
     */
    public void reset() {
        setValue(100);
        model.clearRotation();
        model.clearTranslation();
        model.setVisibility(false);
        model.translate(0f, getHeight()/2+11, 0f);
    }

    public Object3D getModel() {
        return model;
    }

};
