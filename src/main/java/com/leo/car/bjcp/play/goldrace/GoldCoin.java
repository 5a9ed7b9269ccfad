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
        model.a(Integer.valueOf(value));
        model.a(0f, getDepth()/2+11, 0f);
    }

    public static GoldCoin create(float scale, int value) {
        Object3D template = (Object3D) ResourceManager.models
                .getModel("gold");
        Object3D model = template.F();
        model.e(scale);

        GoldCoin coin = new GoldCoin(model, value);

        return coin;
    }

    public float getDepth() {
        return ModelSize.getHeight(model);
    }

    public void setScale(float scale) {
        model.e(scale);
        model.a(0f, -model.t().y, 0f);
        model.a(0f, getDepth()/2+11, 0f);
    }

    public void setValue(int value) {
        this.value = value;
        model.a(Integer.valueOf(value));
    }

    public void translate(int x, int y, float z) {
        model.a(x, y, z);
    }

    public void attachTo(Object3D group) {
        model.d(group);
    }

    public void release(World world, CollisionListener listener) {
        model.b(listener);
        world.a(model);
        model = null;
        value = 0;
    }

    public void reset() {
        setValue(100);
        model.B();
        model.C();
        model.a(false);
        model.a(0f, getDepth()/2+11, 0f);
    }

    public Object3D getModel() {
        return model;
    }

};
