/*
 * Holds the resource ids for one BMI level: its title and description strings, its color and three
 * images. The no-argument constructor falls back to the level-1 resources.
 */
package com.syvinex.norhan.bmi;

public class Degree {

    public int title = R.string.level1_label;
    public int desc = R.string.level1_description;
    public int color = R.color.colorDegree1;
    public int ppl_src = R.drawable.m0;
    public int prsn_src = R.drawable.men1;
    public int tb_src = R.drawable.men1;

    public Degree() {
    }

    public Degree(int title, int desc,
                  int color, int ppl_src, int prsn_src, int tb_src) {
        this.title = title;
        this.desc = desc;
        this.color = color;
        this.ppl_src = ppl_src;
        this.prsn_src = prsn_src;
        this.tb_src = tb_src;
    }
}
