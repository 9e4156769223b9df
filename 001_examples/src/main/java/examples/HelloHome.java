package examples;

class HelloHome {

   Hello create() {
       throw new UnsupportedOperationException("Not yet implemented");
   }
}
