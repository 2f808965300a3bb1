package com.mivilix.anaconda.cobra.python.image.snake.hd;

/**
 * The config record: cached as JSON under "flex" and held remotely inside an asks record. The
 * tysonNN fields are the ad-settings strings that reseller reads.
 */
public class litres {

    public long varadaraja;
    public long emphasizes;
    public long madden;
    public long engineered;
    public long devadarshan;

    public String budgets;
    public String kitchens;
    public String ihit;
    public String sudesh;

    public String tyson11;
    public String tyson12;
    public String tyson21;
    public String tyson22;
    public String tyson31;
    public String tyson32;
    public String tyson41;
    public String tyson42;

}
