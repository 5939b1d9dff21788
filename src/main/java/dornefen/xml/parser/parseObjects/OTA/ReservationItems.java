package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

/**
 * The ReservationItem element is used select the individual flights that were selected from the airline inventory.
 * This element also contains references to previously defined elements that indicate who is flying and the cost.
 */

public class ReservationItems {

    /**
     * Items and their pricings are separate lists, and no link between them is enforced. Each
     * stays null until its first add or set.
     */
    private ArrayList<Item> items=null;
    private ArrayList<ItemPricing> itemPricings=null;

    public ReservationItems()
    {
    }

    /**
     * Appends in call order. getItems returns this same list, not a copy.
     */
    public void addItems(Item item)
    {
        if (items==null)
        {
          items=new ArrayList<Item>();
        }

        items.add(item);
    }

    public void addItemPricing(ItemPricing itemPricing)
    {
        if (itemPricings==null)
        {
          itemPricings=new ArrayList<ItemPricing>();
        }

        itemPricings.add(itemPricing);
    }


    public ArrayList<Item> getItems()
    {
        return items;
    }

    public void setItems(ArrayList<Item> list)
    {
        items=list;
    }

    public ArrayList<ItemPricing> getItemPricings()
    {
        return itemPricings;
    }

    public void setItemPricings(ArrayList<ItemPricing> list)
    {
        itemPricings=list;
    }
}
