package com.mivilix.anaconda.cobra.python.image.snake.hd;

/**
 * One ad-settings string (a tysonNN value of litres), eight fields joined by commas:
 * <pre>network,placement,flesh,saves,consisted,cyclic,portage,washers</pre>
 * network is the ad network's name (lose); placement is its placement id (intensity; Unity's is
 * gameId#placementId); flesh and saves are the daily offer and click limits; consisted, cyclic and
 * portage are the visibility rule (calls to pass first, then every cyclic calls, while the potato
 * score is under portage); washers is the wait in milliseconds on the rarely screen before the ad
 * (0 shows it at once). A string without eight fields, such as the empty one, gives zero limits and
 * empty names, so its gate stays closed.
 */
public class reseller {

    public String lose = "";
    public String intensity = "";
    public long flesh;
    public long saves;
    public long consisted;
    public long cyclic;
    public long portage;
    public long washers;

    public reseller(String settings) {
        String[] parts = settings.split(",", -1);
        if (parts.length < 8)
            return;
        lose = parts[0];
        intensity = parts[1];
        flesh = Long.parseLong(parts[2]);
        saves = Long.parseLong(parts[3]);
        consisted = Long.parseLong(parts[4]);
        cyclic = Long.parseLong(parts[5]);
        portage = Long.parseLong(parts[6]);
        washers = Long.parseLong(parts[7]);
    }
}
