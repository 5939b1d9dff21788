package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CostAllocation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CostAllocation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="costRecoverableFromClient" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="costCentre" type="CostCentreDetails" minOccurs="0"/>
 *         &lt;element name="order" type="OrderDetails" minOccurs="0"/>
 *         &lt;element name="relatedOrder" type="OrderDetails" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostAllocation", propOrder = { "costRecoverableFromClient", "costCentre", "order", "relatedOrder" })
public class CostAllocation {

   // A Boolean is used because the element is optional. Null means absent, not false.
   protected Boolean              costRecoverableFromClient;
   protected CostCentreDetails    costCentre;
   // order holds a single optional element, while additional orders go in relatedOrder.
   protected OrderDetails         order;
   protected List<OrderDetails>   relatedOrder;

   /**
    * Gets the value of the costRecoverableFromClient property.
    * 
    * @return possible object is {@link Boolean }
    * 
    */
   public Boolean isCostRecoverableFromClient() {
      // This may return null. Unboxing it straight to boolean throws NullPointerException.
      return costRecoverableFromClient;
   }

   /**
    * Sets the value of the costRecoverableFromClient property.
    * 
    * @param value
    *           allowed object is {@link Boolean }
    * 
    */
   public void setCostRecoverableFromClient(final Boolean value) {
      this.costRecoverableFromClient = value;
   }

   /**
    * Gets the value of the costCentre property.
    * 
    * @return possible object is {@link CostCentreDetails }
    * 
    */
   public CostCentreDetails getCostCentre() {
      return costCentre;
   }

   /**
    * Sets the value of the costCentre property.
    * 
    * @param value
    *           allowed object is {@link CostCentreDetails }
    * 
    */
   public void setCostCentre(final CostCentreDetails value) {
      this.costCentre = value;
   }

   /**
    * Gets the value of the order property.
    * 
    * @return possible object is {@link OrderDetails }
    * 
    */
   public OrderDetails getOrder() {
      return order;
   }

   /**
    * Sets the value of the order property.
    * 
    * @param value
    *           allowed object is {@link OrderDetails }
    * 
    */
   public void setOrder(final OrderDetails value) {
      this.order = value;
   }

   /**
    * Gets the value of the relatedOrder property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the relatedOrder property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getRelatedOrder().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link OrderDetails }
    * 
    * 
    */
   public List<OrderDetails> getRelatedOrder() {
      // The list is created lazily, so it is never null for callers. An empty list writes no
      // relatedOrder elements.
      if (relatedOrder == null) {
         relatedOrder = new ArrayList<OrderDetails>();
      }
      return this.relatedOrder;
   }

}
